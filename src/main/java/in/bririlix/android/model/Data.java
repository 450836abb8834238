/*
 * Carries two flags, force_upgrade and is_latest, both false until set; the setters store values
 * unchanged and the getters return them.
 */
package in.bririlix.android.model;

public final class Data {
    private boolean force_upgrade;
    private boolean is_latest;

    public final boolean getForce_upgrade() {
        return this.force_upgrade;
    }

    public final boolean is_latest() {
        return this.is_latest;
    }

    public final void setForce_upgrade(boolean force_upgrade) {
        this.force_upgrade = force_upgrade;
    }

    public final void set_latest(boolean is_latest) {
        this.is_latest = is_latest;
    }
}
