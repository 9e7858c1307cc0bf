/*
 * Event carrying an integer function code and, optionally, a show-list item; both fields are
 * public and can also be changed through setters.
 */
package com.components;

public class ShowFuncClickEvent extends BaseEntity {

    public int function;
    public MainClassifyReviewResponse.ShowListBean mCallShowData;

    /**
     * Leaves mCallShowData null; only the two-argument constructor sets it.
     */
    public ShowFuncClickEvent(int function) {
        this.function = function;
    }

    public ShowFuncClickEvent(int function, MainClassifyReviewResponse.ShowListBean callShowData) {
        this.function = function;
        mCallShowData = callShowData;
    }

    public int getFunction() {
        return function;
    }

    public void setFunction(int function) {
        this.function = function;
    }

    public MainClassifyReviewResponse.ShowListBean getCallShowData() {
        return mCallShowData;
    }

    public void setCallShowData(MainClassifyReviewResponse.ShowListBean callShowData) {
        mCallShowData = callShowData;
    }
}
