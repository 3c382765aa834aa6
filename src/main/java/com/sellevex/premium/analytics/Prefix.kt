/*
 * Wraps a single string, the prefix, in a type of its own.
 */
package com.sellevex.premium.analytics

class Prefix(val prefix: String)
