/*
 * Holds the public fields of one bani entry and an enum of its thirteen ids; it has no methods, so
 * whoever builds an entry sets these fields directly.
 */
package com.zensalia.sikhnitnemlivegurbani.model;

/**
 * One bani of the catalogue that util.Helper builds.
 */
public final class Bani {

    public enum BaniId {
        JAPJI_SAHIB, JAAP_SAHIB, TAV_PRASAD_SAVAIYE, SHABAD_HAZAARAI, CHAUPAI_SAHIB, REHRAS_SAHIB,
        ANAND_SAHIB, KIRTAN_SOHILA, ARDAS, SUKHMANI_SAHIB, AARTI_SAHIB, BAAREH_MAAHA, BASANT_KI_VAAR
    }

    public String title;
    public String hindiName;
    public String punjabiName;
    /**
     * The only field with a default: the subtitle starts as an empty string, while the other
     * strings start null.
     */
    public String punjabiSubtitle = "";
    public String composer;
    public String key;
    public int available;
    public int pages;
    public String textFile;
    public String hindiTextFile;
    public int imageRes;
    public String audioUrl;
    public String imageUrl;
}
