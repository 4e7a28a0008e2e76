// Stand-in for the Facebook SDK 3 sign-in service (not rebuilt): type only.
package com.facebook;

public abstract class TokenCachingStrategy {
}
