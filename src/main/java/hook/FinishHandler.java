/*
 * Declares no methods, so implementing it requires nothing.
 */
package hook;

public interface FinishHandler {
}
