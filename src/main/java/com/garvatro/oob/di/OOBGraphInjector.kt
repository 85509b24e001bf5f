package com.garvatro.oob.di

import android.content.Context
import com.garvatro.oob.Environment

/**
 * Dependency injector that initialises dependencies using dagger and the library network stack.
 */
internal class OOBGraphInjector(private val appContext: Context, private val environment: Environment) : GraphInjector {

    /**
     * Synchronously creates dependency graph using dagger.
     */
    override fun initialize(): BaseGraph {
        // A new graph on every call; keep the result to reuse its singletons.
        return OOBGraph.initialize(appContext, environment)
    }
}
