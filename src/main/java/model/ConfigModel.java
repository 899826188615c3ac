package model;

import com.torrera.nightmare.FastPublicOpinion.base.HttpCallback;

public interface ConfigModel {

    void submitOpinion(String param, HttpCallback<String> callback);
}
