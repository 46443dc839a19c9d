/*
 * Sends no parameters, because it inherits the base's empty map.
 */
package pro.task24worker.server;

public class SoftServerParamsCheck extends SoftServerParamsBase {
}
