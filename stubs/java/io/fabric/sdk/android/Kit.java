// Stand-in for Fabric's Kit (not served): the type of a kit handed to Fabric.with.
package io.fabric.sdk.android;

public abstract class Kit<Result> {
}
