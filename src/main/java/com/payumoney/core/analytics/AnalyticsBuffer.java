/*
 * Collects analytics events into a JSON array kept in an app-private file, with a
 * shared-preferences buffer for events that arrive while the file is locked. trackEvent builds
 * each event and hands it either to AppendEventTask, which appends it to the file and restarts a
 * flush timer, or to PersistEventTask, which adds it to the preference buffer. FlushTimerTask
 * later merges the preference buffer into the file through mergeEvents and uploads the result.
 * UploadTask deletes the file through clearStoredEvents after a successful response. The locked
 * flag serialises file access across these threads, and uploading makes preference writers wait
 * while a merge runs.
 */
package com.payumoney.core.analytics;

import android.content.Context;

import com.payumoney.core.Constants;
import com.payumoney.core.OtpRequestManager;
import com.payumoney.core.callbacks.Clearable;
import com.payumoney.core.utils.CommonUtils;
import com.payumoney.core.utils.JsonMapper;
import com.payumoney.core.utils.StorageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public class AnalyticsBuffer implements Clearable {
    final Context context;
    /**
     * Delay after the latest append before FlushTimerTask runs. Each append cancels and restarts
     * the timer, so a burst of events gives one flush 5000 ms after its last event.
     */
    long flushIntervalMs = 5000L;
    String fileName;
    /**
     * Set while a task owns the file, and other tasks spin until it clears. While it is set,
     * trackEvent sends new events to the preference buffer instead.
     */
    volatile boolean locked = false;
    /**
     * True from the start of a merge in FlushTimerTask until mergeEvents finishes.
     * PersistEventTask waits on it so it does not add to the preference buffer while that buffer
     * is moved into the file and removed.
     */
    volatile boolean uploading;
    String bufferKey = "analytics_buffer_key";
    /**
     * Cancelled and replaced each time a flush is scheduled.
     */
    Timer flushTimer;
    private static AnalyticsBuffer instance;

    /**
     * Runs once per process through getInstance. It chains a crash handler in front of whatever
     * default handler was installed before, so the preference buffer is written to the file before
     * that handler runs.
     */
    private AnalyticsBuffer(Context context, String filename) {
        this.context = context;
        this.fileName = filename;
        Thread.UncaughtExceptionHandler currentHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.UncaughtExceptionHandler flushOnCrashHandler = new FlushOnCrashHandler(this, context, currentHandler);
        Thread.setDefaultUncaughtExceptionHandler(flushOnCrashHandler);
    }

    /**
     * Spins until no other holder has the flag, then claims it. Callers also spin on the flag
     * before they call this.
     */
    final synchronized void acquireLock() {
        while (locked) ;
        locked = true;
    }

    /**
     * Lazily creates the single instance. The context and file name of the first call are kept,
     * and those of later calls are ignored.
     */
    public static AnalyticsBuffer getInstance(Context context, String filename) {
        if (instance == null) {
            synchronized (AnalyticsBuffer.class) {
                if (instance == null) {
                    instance = new AnalyticsBuffer(context, filename);
                }
            }
        }
        return instance;
    }

    public final void trackEvent(String eventName, HashMap eventPropertiesMap) {
        if (eventPropertiesMap == null) {
            eventPropertiesMap = new HashMap();
        }

        // Every event except SDKInit, in any letter case, carries the current payment id.
        if (!eventName.equalsIgnoreCase("SDKInit")) {
            eventPropertiesMap.put("PaymentId", Constants.paymentId);
        }

        // Later fields go into whatever map buildEventProperties returns, not necessarily the
        // caller's map.
        eventPropertiesMap = CommonUtils.buildEventProperties(context, eventPropertiesMap);
        eventPropertiesMap.put("isUserLoggedIn", OtpRequestManager.getInstance().isUserLoggedIn());
        eventPropertiesMap.put("Platform", "Android");
        eventPropertiesMap.put("MID", OtpRequestManager.getInstance().getPaymentParams().getParams().get("merchantId"));

        HashMap<String, Object> eventMap = new HashMap<>();
        eventMap.put("type", "event");
        // Timestamp in whole seconds by integer division, so 5,999 ms becomes 5.
        eventMap.put("ts", System.currentTimeMillis() / 1000);
        eventMap.put("evtName", eventName);

        String identity;
        // The identity is the payment params' email, or the phone when the email is empty.
        if (!((String) OtpRequestManager.getInstance().getPaymentParams().getParams().get("email")).isEmpty())
            identity = (String) OtpRequestManager.getInstance().getPaymentParams().getParams().get("email");
        else
            identity = (String) OtpRequestManager.getInstance().getPaymentParams().getParams().get("phone");

        eventMap.put("identity", identity);
        eventMap.put("evtData", eventPropertiesMap);
        JSONObject eventData = JsonMapper.toJson(eventMap);
        new StringBuilder("eventData : ").append(eventData.toString());
        String eventJson = eventData.toString();
        // While the file is held, the event goes to the preference buffer rather than waiting.
        // Otherwise it is appended to the file on a one-task executor.
        if (locked) {
            postEventAsync(eventJson);
        } else {
            AppendEventTask task = new AppendEventTask(this, eventJson);
            ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
            singleThreadExecutor.submit(task);
            // Its thread ends once the task has run.
            singleThreadExecutor.shutdown();
        }
    }

    /**
     * Each call starts its own thread, which adds the event to the preference buffer.
     */
    final void postEventAsync(String eventJson) {
        final String finalEventJson = eventJson;
        new Thread(new PersistEventTask(this, finalEventJson)).start();
    }

    /**
     * Returns the file's whole content, or an empty string if the file is new. A missing file is
     * first created empty so the input stream can open. Each byte becomes one char on its own, and
     * on an error whatever was read so far is returned.
     */
    public static String readFile(Context context, String fName) {
        String str = "";
        try {
            FileInputStream fin;
            File f = new File(context.getFilesDir(), fName);
            if (!f.exists()) {
                context.openFileOutput(fName, Context.MODE_PRIVATE).close();
            }
            fin = context.openFileInput(fName);
            int c;
            while ((c = fin.read()) != -1) {
                str = str + Character.toString((char) c);
            }
            fin.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Appends the preference events after the file events, rewrites the file with the result,
     * removes the preference entry and returns the merged array; for example, file [a,b] and
     * preferences [c] give [a,b,c]. If any step throws, the file array passed in is returned
     * unchanged. uploading is cleared in every case, which releases waiting PersistEventTask
     * threads.
     */
    JSONArray mergeEvents(JSONArray eventArrayFile, JSONArray eventArrayLS) {
        FileOutputStream createData = null;
        try {
            JSONArray mergedEvents = new JSONArray(eventArrayFile.toString());
            for (int i = 0; i < eventArrayLS.length(); i++) {
                JSONObject obj = eventArrayLS.getJSONObject(i);
                mergedEvents.put(mergedEvents.length(), obj);
            }
            // Opening in private mode truncates the file, so the whole merged array is written,
            // not only the new part.
            createData = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            createData.write(mergedEvents.toString().getBytes());
            StorageUtils.removePreference(context, fileName, bufferKey);
            eventArrayFile = mergedEvents;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (createData != null) {
                try {
                    createData.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            uploading = false;
        }
        return eventArrayFile;
    }

    /**
     * Deletes the buffered file. UploadTask calls this after a response whose status is not fail.
     */
    @Override
    public final void clearStoredEvents() {
        context.deleteFile(fileName);
    }
}
