package app.util;

/**
 * DAO that the metadata sync takes for its config data; its callers ask nothing of it yet.
 */
public interface ConfigDataSource {
}
