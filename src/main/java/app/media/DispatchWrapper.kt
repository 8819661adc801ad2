package app.media

/**
 * Carries the screen that a dialog's click handlers act on (PermissionDialog.host: its target is
 * the StatusSaverActivity).
 */
class DispatchWrapper(@JvmField val target: Any?)
