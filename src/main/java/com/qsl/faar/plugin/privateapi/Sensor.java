package com.qsl.faar.plugin.privateapi;

/**
 * A sensor that a plugin recommends to the host.
 */
public interface Sensor {
}
