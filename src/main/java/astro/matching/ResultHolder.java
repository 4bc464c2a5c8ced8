/*
 * Holds the integer scores of one match as private fields, each reached only through a plain
 * getter and setter pair with no computation. Every field starts at 0 by Java default, so a score
 * never set reads back as 0 and cannot be told apart from a stored 0. Setters accept any int
 * without range checks and may be called in any order or more than once; the last call wins.
 */
package astro.matching;

/** Scores of one match: ten porutham checks and twelve kootas. */
public class ResultHolder {
    /**
     * Ten porutham scores, one per check named in the class comment; values are kept exactly as
     * given, so whatever scale the caller uses is the caller's to keep.
     */
    private int rasi, rasiLord, vasya, mahendra, gana, yoni, dina, deerga, rajju, veda;
    /**
     * Twelve koota scores, stored apart from the porutham fields even where a name repeats (vasya,
     * yoni, gana, mahendra, deerga, rajju, veda), so setting one never changes the other.
     */
    private int varnaKoota, vasyaKoota, taraKoota, yoniKoota, grahaKoota, ganaKoota, bhaKoota, nadiKoota, mahendraKoota, deergaKoota, rajjuKoota, vedaKoota;

    /**
     * Each getter returns the value from the last matching setter call, or 0.
     */
    public int getRasi() { return rasi; }
    public void setRasi(int value) { rasi = value; }

    public int getRasiLord() { return rasiLord; }
    public void setRasiLord(int value) { rasiLord = value; }

    public int getVasya() { return vasya; }
    public void setVasya(int value) { vasya = value; }

    public int getMahendra() { return mahendra; }
    public void setMahendra(int value) { mahendra = value; }

    public int getGana() { return gana; }
    public void setGana(int value) { gana = value; }

    public int getYoni() { return yoni; }
    public void setYoni(int value) { yoni = value; }

    public int getDina() { return dina; }
    public void setDina(int value) { dina = value; }

    public int getDeerga() { return deerga; }
    public void setDeerga(int value) { deerga = value; }

    public int getRajju() { return rajju; }
    public void setRajju(int value) { rajju = value; }

    public int getVeda() { return veda; }
    public void setVeda(int value) { veda = value; }

    public int getVarnaKoota() { return varnaKoota; }
    public void setVarnaKoota(int value) { varnaKoota = value; }

    public int getVasyaKoota() { return vasyaKoota; }
    public void setVasyaKoota(int value) { vasyaKoota = value; }

    public int getTaraKoota() { return taraKoota; }
    public void setTaraKoota(int value) { taraKoota = value; }

    public int getYoniKoota() { return yoniKoota; }
    public void setYoniKoota(int value) { yoniKoota = value; }

    public int getGrahaKoota() { return grahaKoota; }
    public void setGrahaKoota(int value) { grahaKoota = value; }

    public int getGanaKoota() { return ganaKoota; }
    public void setGanaKoota(int value) { ganaKoota = value; }

    public int getBhaKoota() { return bhaKoota; }
    public void setBhaKoota(int value) { bhaKoota = value; }

    public int getNadiKoota() { return nadiKoota; }
    public void setNadiKoota(int value) { nadiKoota = value; }

    public int getMahendraKoota() { return mahendraKoota; }
    public void setMahendraKoota(int value) { mahendraKoota = value; }

    public int getDeergaKoota() { return deergaKoota; }
    public void setDeergaKoota(int value) { deergaKoota = value; }

    public int getRajjuKoota() { return rajjuKoota; }
    public void setRajjuKoota(int value) { rajjuKoota = value; }

    public int getVedaKoota() { return vedaKoota; }
    public void setVedaKoota(int value) { vedaKoota = value; }
}
