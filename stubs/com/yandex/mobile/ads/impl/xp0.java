package com.yandex.mobile.ads.impl;

import java.io.Serializable;

/** Stand-in for an R8-named Yandex ads SDK type (the SDK can't be had), passed to um.Y. */
public class xp0 implements Serializable {
}
