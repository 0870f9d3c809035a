// Stand-in for the host's Model: an empty abstract base; the host's render type and drawing are left out.
package net.minecraft.client.model;

public abstract class Model {
    protected Model() {
    }
}
