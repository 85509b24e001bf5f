package com.garvatro.oob.di;

import com.garvatro.oob.network.api.OOBNetworkClient;

/**
 * Holds no cache: every networkClient() call goes back to the module.
 */
public final class StubOOBGraphImpl implements StubOOBGraph {

    public final StubNetworkModule stubNetworkModule;

    public StubOOBGraphImpl(StubNetworkModule stubNetworkModule) {
        this.stubNetworkModule = stubNetworkModule;
    }

    @Override
    public OOBNetworkClient networkClient() {
        // Returns whatever the stub module gives on each call; null throws a NullPointerException.
        return StubNetworkModule_NetworkClientFactory.networkClient(stubNetworkModule);
    }
}
