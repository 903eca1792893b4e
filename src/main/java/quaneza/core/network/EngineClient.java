/*
 * Declares the EngineClient type, which has no fields or methods.
 */
package quaneza.core.network;

public class EngineClient {

}
