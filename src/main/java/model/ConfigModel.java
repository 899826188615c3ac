/*
 * A contract with one call that submits a feedback string and reports a String result through an
 * HttpCallback.
 */
package model;

import com.torrera.nightmare.FastPublicOpinion.base.HttpCallback;

public interface ConfigModel {

    void submitFeedback(String param, HttpCallback<String> callback);
}
