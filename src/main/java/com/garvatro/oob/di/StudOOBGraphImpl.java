package com.garvatro.oob.di;

import com.garvatro.oob.network.api.OOBNetworkClient;

/**
 * Holds no cache: every networkClient() call goes back to the module.
 */
public final class StudOOBGraphImpl implements StudOOBGraph {

    public final StudNetworkModule studNetworkModule;

    public StudOOBGraphImpl(StudNetworkModule studNetworkModule) {
        this.studNetworkModule = studNetworkModule;
    }

    @Override
    public OOBNetworkClient networkClient() {
        // Returns whatever the stud module gives on each call; null throws a NullPointerException.
        return StudNetworkModule_NetworkClientFactory.networkClient(studNetworkModule);
    }
}
