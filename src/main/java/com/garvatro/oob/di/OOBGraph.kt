/*
 * Dagger component over NetworkModule exposing the real network client; each initialize call
 * builds a new graph, so singletons are shared only within one returned graph.
 */
package com.garvatro.oob.di

import android.content.Context
import com.garvatro.oob.Environment
import com.garvatro.oob.network.api.OOBNetworkClient
import dagger.Component
import javax.inject.Singleton

/**
 * Network and repository graph that uses network stack.
 */
@Singleton
@Component(modules = [NetworkModule::class])
internal interface OOBGraph : BaseGraph {

    override fun networkClient(): OOBNetworkClient

    companion object {
        fun initialize(appContext: Context, environment: Environment): OOBGraph {
            return DaggerOOBGraph.builder()
                .networkModule(NetworkModule(appContext, environment))
                .build()
        }
    }
}
