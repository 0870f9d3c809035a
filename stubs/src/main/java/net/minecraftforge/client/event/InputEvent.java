// Stand-in for Forge's InputEvent: the attack and use keys, cancelable before the game acts on them.
package net.minecraftforge.client.event;

import net.minecraft.world.InteractionHand;
import net.minecraftforge.eventbus.api.Event;

public class InputEvent extends Event {
    public static class InteractionKeyMappingTriggered extends InputEvent {
        private final int button;
        private final InteractionHand hand;
        private boolean swingHand = true;

        /**
         * Unlike Forge's event, no key mapping is taken and pick-block has no check.
         */
        public InteractionKeyMappingTriggered(int button, InteractionHand hand) {
            this.button = button;
            this.hand = hand;
        }

        @Override
        public boolean isCancelable() { return true; }

        public boolean isAttack() { return button == 0; }

        public boolean isUseItem() { return button == 1; }

        public InteractionHand getHand() { return hand; }

        public void setSwingHand(boolean swingHand) { this.swingHand = swingHand; }

        public boolean shouldSwingHand() { return swingHand; }
    }
}
