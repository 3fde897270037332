package com.yandex.mobile.ads.impl;

/** Stand-in for an R8-named Yandex ads SDK type (the SDK can't be had), passed to dc0.b. */
public class xf1 {
}
