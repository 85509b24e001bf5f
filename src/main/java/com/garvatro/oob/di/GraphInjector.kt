/*
 * Builds a BaseGraph; each implementation chooses which graph it creates.
 */
package com.garvatro.oob.di

internal interface GraphInjector {
    fun initialize(): BaseGraph
}
