/*
 * Marker type for anything sent through the event bus.
 */
package pro.task24worker.utils.event;

public interface Event {}
