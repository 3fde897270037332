package com.yandex.mobile.ads.impl;

/** Stand-in for an R8-named Yandex ads SDK class and its nested type (the SDK can't be had). */
public class n8_2 {

    public static class a_2 {
    }
}
