package ly.img.android.pesdk.backend.model.state.manager

/**
 * Holds the editor's states and settings.
 */
interface SettingsHolderInterface
