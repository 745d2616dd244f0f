/*
 * Declares an application-configuration service type that has no methods.
 */
package net.ralrivel.ask.services;

public interface IAppConfigService {
}
