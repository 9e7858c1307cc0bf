/*
 * Maps one served page of call-show themes: the current page number and its list of themes. Each
 * theme carries an id, title, author, cover, video and ringtone URLs, a like count and a chosen
 * flag. Themes are Serializable, so they can travel in intents and bundles.
 */
package com.components;

import defaultpackage.ShowItem;

import java.io.Serializable;
import java.util.List;

/**
 * One page of call-show themes of a category, as the catalogue serves it.
 */
public class MainClassifyReviewResponse extends BaseEntity {
    /**
     * The page index exactly as the response gives it.
     */
    private int currPage;
    /**
     * This class never assigns it, so it stays null unless the response filled it; check for null
     * before iterating.
     */
    private List<ShowListBean> showList;

    public int getCurrPage() {
        return currPage;
    }

    public List<ShowListBean> getShowList() {
        return showList;
    }

    /**
     * A theme: its cover, video and ringtone files, and its like count.
     */
    public static class ShowListBean extends ShowItem implements Serializable {
        /**
         * CallSetData keeps a whole ShowListBean, not just this id, to remember the theme that was
         * set.
         */
        private int id;
        private String title;
        private String author;
        private String coverUrl;
        private String videoUrl;
        /**
         * The theme's own sound; CallSetData can choose the system ringtone in its place.
         */
        private String voiceUrl;
        private int likeCount;
        /**
         * A flag kept with the theme and changed only through setChosen, not tied to any file URL.
         */
        private boolean chosen;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getVoiceUrl() {
            return voiceUrl;
        }

        public void setVoiceUrl(String voiceUrl) {
            this.voiceUrl = voiceUrl;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public boolean isChosen() {
            return chosen;
        }

        public void setChosen(boolean chosen) {
            this.chosen = chosen;
        }
    }
}
