/*
 * Subclasses the JPush common service without adding any behavior.
 */
package com.example.lsxwork.service;

import cn.jpush.android.service.JCommonService;

public class MyService extends JCommonService {
}
