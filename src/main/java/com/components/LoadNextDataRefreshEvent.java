/*
 * Holds a MainClassifyReviewResponse as an event payload, set once through the constructor and
 * readable or replaceable through the getter and setter.
 */
package com.components;

public class LoadNextDataRefreshEvent extends BaseEntity {


    public MainClassifyReviewResponse reviewResponse;

    public MainClassifyReviewResponse getReviewResponse() {
        return reviewResponse;
    }

    public void setReviewResponse(MainClassifyReviewResponse reviewResponse) {
        this.reviewResponse = reviewResponse;
    }

    public LoadNextDataRefreshEvent(MainClassifyReviewResponse reviewResponse){
        this.reviewResponse = reviewResponse;
    }
}
