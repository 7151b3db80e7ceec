// Stand-in for com.garmevex.libs.omegaintentbuilder.interfaces.IntentHandler: starts the prepared
// intent.
package com.garmevex.libs.omegaintentbuilder.interfaces;

public interface IntentHandler {
    void startActivity();
}
