/*
 * Single-method callback interface; implementers get onPageFinished, which takes no arguments.
 */
package com.dev.idap.tevu_darzelis;

interface WebViewListener {
    void onPageFinished();
}
