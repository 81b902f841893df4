package com.cyrotec.app.router;

import android.content.Intent;

/** Stand-in for the host router's intent: an Intent. */
public class YMTIntent extends Intent {
}
