/*
 * Deferred lookup of BillingProcessorProvider. The constructor captures the component, qualifier
 * name, scope and parameter provider, and each invoke asks the Koin registry reached from the
 * component to resolve that type with them.
 */
package com.sollaren.autoclicker.ui.splash;

import android.content.ComponentCallbacks;

import di.KoinAccess;

import billing.BillingProcessorProvider;

import request.InjectionRequest;

import function.ProviderFunction;

import runtime.Lambda;
import runtime.Reflection;

import scope.Scope;

public final class InjectBillingProcessorProvider extends Lambda implements ProviderFunction {
  public final ComponentCallbacks receiver;
  public final String name;
  public final Scope scope;
  public final ProviderFunction parameters;

  @Override
  public final Object invoke() {
    ComponentCallbacks callbacks = this.receiver;
    String name = this.name;
    Scope scope = this.scope;
    ProviderFunction parameters = this.parameters;
    // Nothing is cached here, so every invoke builds a new InjectionRequest.
    return KoinAccess.getKoin(callbacks).registry.resolve(new InjectionRequest(name, Reflection.kotlinClassOf(BillingProcessorProvider.class), scope, parameters));
  }

  public InjectBillingProcessorProvider(ComponentCallbacks receiver, String name, Scope scope, ProviderFunction parameters) {
    // 0 is passed to Lambda, matching invoke, which takes no arguments.
    super(0);
    this.receiver = receiver;
    this.name = name;
    this.scope = scope;
    this.parameters = parameters;
  }
}
