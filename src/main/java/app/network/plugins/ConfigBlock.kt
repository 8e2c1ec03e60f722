/*
 * Routes one function object to a small callback chosen by a fixed integer, so a single class can
 * stand in for many different lambdas. Several branches take a plugin builder, read its typed
 * configuration, and register hook handlers built from values captured at that moment. Other
 * branches fill descriptor elements, format a byte as hex, test for null, pass a list through, or
 * log a throwable with a tagged message. Each branch casts its argument to the type it needs, so
 * the caller must pass the type that matches the index or a ClassCastException is thrown.
 */
package app.network.plugins

import android.app.Activity
import com.sollaren.autoclicker.service.ClickService
import com.sollaren.autoclicker.service.ManualSettingsLoadActivity
import descriptors.DescriptorBuilder
import handlers.HookBlock
import helpers.ActivityHelper
import interceptors.CapturedBlock
import interceptors.InterceptBlock
import java.net.HttpURLConnection
import javax.net.ssl.HttpsURLConnection
import kotlin.math.roundToInt
import logging.AppLog
import pipeline.Phases
import pluginapi.PipelineHooks
import pluginapi.PluginBuilder
import plugins.AcceptCharsetBlock
import plugins.CharsetComparator
import plugins.CharsetConfig
import plugins.ClientHooks
import plugins.ExceptionHandlersBlock
import plugins.ExpectSuccessSetter
import plugins.InterceptorConfig
import plugins.RenderHandler
import plugins.ResponseCharsetBlock
import plugins.ResponseCheck
import plugins.SendConfig
import plugins.TimeoutBlock
import plugins.TimeoutConfig
import plugins.ValidatorConfig
import serialization.DeferredDescriptor
import suppliers.ValueSupplier

// Runs one of several small callbacks, selected by caseIndex.
class ConfigBlock(@JvmField val caseIndex: Int) : (Any?) -> Any? {

    /**
     * owner is dropped, and only caseIndex is kept.
     */
    constructor(owner: Any?, caseIndex: Int) : this(caseIndex)

    /**
     * Any index that no branch matches, including negatives or values above 28, falls to the else
     * branch, which expects a Throwable.
     */
    override fun invoke(arg: Any?): Any? {
        when (caseIndex) {
            // Cases 0 and 1 only check the argument's type: a mismatch throws, and a match returns
            // Unit.
            0 -> { arg as HttpsURLConnection }
            1 -> { arg as HttpURLConnection }
            2 -> {
                val cfg = arg as DescriptorBuilder
                cfg.annotations = emptyList()
            }
            3 -> {
                val builder = arg as PluginBuilder<*>
                builder.on(ClientHooks.renderHook, RenderHandler(3, null))
                builder.on(ClientHooks.receiveHook, HookBlock(2, null, 1))
            }
            4 -> {
                val cfg = arg as ValidatorConfig
                cfg.expectSuccess = false
                // Turns expectSuccess off and appends one ResponseCheck to the validator list kept
                // in this config.
                cfg.responseValidators.add(ResponseCheck(2, null))
            }
            5 -> {
                val builder = arg as PluginBuilder<*>
                // This cast only asserts the config type; nothing is read from it before the
                // interceptor is attached in the before phase.
                builder.pluginConfig as InterceptorConfig
                builder.client.requestPipeline.intercept(Phases.before, InterceptBlock(3, null, 3))
            }
            6 -> {
                val builder = arg as PluginBuilder<*>
                val config = builder.pluginConfig as ValidatorConfig
                // toList copies both lists, so the registered handlers keep the entries present at
                // install time and ignore later changes to the config.
                val sendPipeline = config.responseValidators.toList()
                val receivePipeline = config.exceptionHandlers.toList()
                val expectSuccess = config.expectSuccess
                builder.on(PipelineHooks.setupHook, ExpectSuccessSetter(expectSuccess, null))
                builder.on(PipelineHooks.sendHook, CapturedBlock(sendPipeline, null, 2))
                // The same handler list is registered twice, with mode 0 for request errors and
                // mode 1 for receive errors.
                builder.on(ClientHooks.requestErrorHook, ExceptionHandlersBlock(receivePipeline, null, 0))
                builder.on(ClientHooks.receiveErrorHook, ExceptionHandlersBlock(receivePipeline, null, 1))
            }
            7 -> {
                val builder = arg as PluginBuilder<*>
                val config = builder.pluginConfig as CharsetConfig
                val q_per_charset = config.charsetQuality.toList()
                    .sortedWith(CharsetComparator(1))
                val defaultCharset = config.responseCharsetFallback
                // Drops charsets that also have an explicit quality, so each charset appears only
                // once in the header.
                val charsetQuality = config.charsets
                    .filter { !config.charsetQuality.containsKey(it) }
                    .sortedWith(CharsetComparator(0))
                // Unweighted charsets come first, then weighted ones with ;q=, all
                // comma-separated; with one plain charset shown as A and one weighted 0.857 shown
                // as B, the value is A,B;q=0.86.
                val acceptCharsetHeaderValue = buildString {
                    for (charset in charsetQuality) {
                        if (isNotEmpty()) {
                            append(",")
                        }
                        append(com.bumptech.glide.c_2.z(charset))
                    }
                    for ((charset, quality) in q_per_charset) {
                        if (isNotEmpty()) {
                            append(",")
                        }
                        // check throws IllegalStateException for a quality outside 0.0..1.0, which
                        // aborts plugin setup.
                        check(quality.toDouble() in 0.0..1.0)
                        // Rounds to two decimals, so 0.857 becomes 85.7, then 86, then 0.86, and 1
                        // becomes 100, then 1.0.
                        val qualityFactor = (100 * quality).roundToInt() / 100.0
                        append("${com.bumptech.glide.c_2.z(charset)};q=$qualityFactor")
                    }
                    // Reached only when no charsets are configured at all, so the header carries
                    // just the fallback charset.
                    if (isEmpty()) {
                        append(com.bumptech.glide.c_2.z(defaultCharset))
                    }
                }
                // Picks the charset for outgoing text: the first unweighted one, else the first
                // weighted one, else UTF-8.
                val toJsonCharset = charsetQuality.firstOrNull()
                    ?: q_per_charset.firstOrNull()?.first
                    ?: Charsets.UTF_8
                builder.on(ClientHooks.requestHook, AcceptCharsetBlock(acceptCharsetHeaderValue, toJsonCharset, null))
                val applyFromConfig = ResponseCharsetBlock(defaultCharset, null)

                builder.on(PipelineHooks.responseBodyHook, applyFromConfig)
            }
            8 -> {
                val builder = arg as PluginBuilder<*>
                builder.pluginConfig as SendConfig
                builder.on(PipelineHooks.sendHook, CapturedBlock(builder, null, 3))
            }
            9 -> {
                val builder = arg as PluginBuilder<*>
                builder.on(ClientHooks.responseHook, CapturedBlock(builder, null, 4))
            }
            10 -> {
                val builder = arg as PluginBuilder<*>
                val config = builder.pluginConfig as TimeoutConfig
                val requestTimeout = config.requestTimeoutMillis
                val connectTimeout = config.connectTimeoutMillis
                val socketTimeout = config.socketTimeoutMillis
                builder.on(PipelineHooks.sendHook, TimeoutBlock(requestTimeout, connectTimeout, socketTimeout, null))
            }
            11 -> {
                val activity = arg as Activity
                ActivityHelper.handle(activity)
            }
            12 -> {
                val b = arg as Byte
                // Formats as two lowercase hex digits with zero padding, so 10 gives 0a; a
                // negative byte is treated as unsigned, so -1 gives ff.
                return "%02x".format(b)
            }
            13 -> {
                // Returns true only for a null argument.
                return arg == null
            }
            14 -> {
                val cfg = arg as DescriptorBuilder
                // Registers five named elements, each wrapped in a DeferredDescriptor built from
                // ValueSupplier indexes 23 through 27.
                cfg.element("JsonPrimitive", DeferredDescriptor(ValueSupplier(23)))
                cfg.element("JsonNull", DeferredDescriptor(ValueSupplier(24)))
                cfg.element("JsonLiteral", DeferredDescriptor(ValueSupplier(25)))
                cfg.element("JsonObject", DeferredDescriptor(ValueSupplier(26)))
                cfg.element("JsonArray", DeferredDescriptor(ValueSupplier(27)))
            }
            15 -> {
                val e = arg as Throwable
                val service = ClickService.instance
                // Logs at info level and builds the message from the throwable's toString.
                AppLog.logger.info("[ClickService] Error: PrepareBus: $e")
            }
            16 -> {
                val e = arg as Throwable
                // Cases 16 to 18 log at info level rather than error; a throwable without a
                // message prints null before its toString.
                AppLog.logger.info("[COMBINE] [ERROR] (observeSystemActions) ${e.message} $e")
            }
            17 -> {
                val e = arg as Throwable
                AppLog.logger.info("[COMBINE] [ERROR] (observeViewModel) ${e.message} $e")
            }
            18 -> {
                val e = arg as Throwable
                AppLog.logger.info("[COMBINE] [ERROR] (observeGlobalActions) ${e.message} $e")
            }
            19 -> {
                // Cases 19, 20 and 25 return the same list after the cast; any non-list argument
                // throws.
                return arg as List<*>
            }
            20 -> {
                return arg as List<*>
            }
            21 -> {
                // The nullable cast lets a null argument through to the logger.
                val e = arg as Throwable?
                AppLog.logger.error(e)
            }
            22 -> {
                AppLog.logger.error(arg as Throwable?)
            }
            23 -> {
                // Accepts only Unit and always returns true.
                arg as Unit
                return true
            }
            24 -> {
                AppLog.logger.error(arg as Throwable?)
            }
            25 -> {
                return arg as List<*>
            }
            26 -> {
                val e = arg as Throwable
                // Cases 26 to 28 use the same info-level pattern with a MANUAL tag.
                AppLog.logger.info("[MANUAL] [ERROR] (observeGlobalChanges): ${e.message} $e")
            }
            27 -> {
                val e = arg as Throwable
                AppLog.logger.info("[MANUAL] [ERROR] (observeViewModel): ${e.message} $e")
            }
            28 -> {
                val e = arg as Throwable
                AppLog.logger.info("[MANUAL] [ERROR] (observeActionsChange): ${e.message} $e")
            }
            else -> {
                val e = arg as Throwable
                val model = ManualSettingsLoadActivity.DEFAULT_VALUE
                // Every unmatched caseIndex ends here, so its argument must be a Throwable.
                AppLog.logger.info("[MANUAL_SETTINGS] [ERROR] (load) ${e.message} $e")
            }
        }
        // Every branch that does not return early yields Unit.
        return Unit
    }
}
