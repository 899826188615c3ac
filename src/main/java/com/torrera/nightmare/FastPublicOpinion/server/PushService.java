package com.torrera.nightmare.FastPublicOpinion.server;

import cn.jpush.android.service.JCommonService;

/**
 * The app's own subclass of the JPush common service.
 */
public class PushService extends JCommonService {
}
