/*
 * Empty class in the pay SDK package with no fields or methods; it does not extend BasePay.
 */
package com.cynolor.app.pay.sdk;

public class AliPayImpl {}
