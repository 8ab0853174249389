// Stands in for the configuration change handler of MoEngage's in-app module (ConfigurationChangeHandler: shows a campaign again after the screen turns), which no registry serves.
package app.inapp2

/** Keeps the campaign last shown so it can be shown again after a configuration change; its log lines are ConfigChangeLogger's. */
class ConfigChangeHandler
