package com.garvatro.oob

import com.garvatro.eventlogger.CheckoutEventLogger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.single
import org.robolectric.shadows.ShadowLog

/** The error of a flow's one result, or null when it succeeded. */
internal suspend fun Flow<Result<Unit>>.error(): Throwable? = single().exceptionOrNull()

/** The events the SDK logged so far in this test, as the event logger wrote them. */
internal fun loggedEvents(): List<String> = ShadowLog.getLogsForTag(CheckoutEventLogger.REMOTE_TAG).map { it.msg }
