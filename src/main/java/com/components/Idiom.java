/*
 * Plain holder for one word row: its id, its text and a pairIds string, plus an optional link to a
 * paired Idiom object set by the caller. The DB_ constants name the stored columns that the fields
 * correspond to.
 */
package com.components;

public class Idiom {
    public static final String DB_ID = "_id";

    /**
     * 词语内容
     */
    public static final String DB_WORD = "w";

    /**
     * 对应词语ID
     */
    public static final String DB_PAIRIDS = "p";

    public int _id;

    public String word;

    public String pairIds;

    /**
     * Neither constructor fills this; it stays null until setPairIdiom is called.
     */
    public Idiom pairIdiom;

    /**
     * pairIds stays null with this constructor until setPairIds is called.
     */
    public Idiom(int _id, String word) {
        this._id = _id;
        this.word = word;
    }

    public Idiom(int _id, String word, String pairIds) {
        this._id = _id;
        this.word = word;
        this.pairIds = pairIds;
    }

    public Idiom getPairIdiom() {
        return pairIdiom;
    }

    public String getPairIds() {
        return pairIds;
    }

    public String getWord() {
        return word;
    }

    public int get_id() {
        return _id;
    }

    public void setPairIdiom(Idiom pairIdiom) {
        this.pairIdiom = pairIdiom;
    }

    public void setPairIds(String pairIds) {
        this.pairIds = pairIds;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public void set_id(int _id) {
        this._id = _id;
    }
}
