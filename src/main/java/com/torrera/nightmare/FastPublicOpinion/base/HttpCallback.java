/*
 * Request callback: onSuccess gets the wrapped response, onError a message string.
 */
package com.torrera.nightmare.FastPublicOpinion.base;

import com.torrera.nightmare.FastPublicOpinion.http.BaseResponse;

public interface HttpCallback<T> {
    void onSuccess(BaseResponse<T> response);

    void onError(String error);
}
