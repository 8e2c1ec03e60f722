package app.network2;

import app.dispatch.ContextHandler;

import app.network.plugins.ConfiguredEngine;

import functions.Callback;

import scheduling.CoroutineContexts;
import scheduling.ContextElement;

import logging.ErrorLogger;

import coroutines.ContextKeys;
import coroutines.ContextName;
import coroutines.CoroutineDispatcher;
import coroutines.Dispatcher;
import coroutines.Dispatchers;

public final class EngineLazyInit implements Callback {
    public final int kind;
    public final BaseEngine engine;

    public EngineLazyInit(BaseEngine engine, int kind) {
        this.kind = kind;
        this.engine = engine;
    }

    // Kind 0 yields the engine's dispatcher, any other kind its coroutine context.
    @Override
    public final Object invoke() {
        int kind = this.kind;
        BaseEngine engine = this.engine;
        switch (kind) {
            case 0:
                ((ConfiguredEngine)engine).config.getClass();
                ContextElement io = Dispatchers.io;
                return io;
            default:
                // Reads the engine's dispatcher lazy here, so the context always carries the same
                // dispatcher instance that the engine exposes.
                return ErrorLogger.combine(new Dispatcher(null), new ContextHandler(ContextKeys.handler, 0)).plus((CoroutineDispatcher)engine.dispatcher.getValue()).plus(new ContextName("ktor-android-context"));
        }
    }
}
