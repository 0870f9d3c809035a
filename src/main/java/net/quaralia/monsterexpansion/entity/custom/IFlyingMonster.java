/*
 * Interface with three boolean queries and a pair of void toggles.
 */
package net.quaralia.monsterexpansion.entity.custom;

public interface IFlyingMonster {

    boolean isAerial();

    boolean isFlying();

    boolean isHovering();

    void enableFly();

    void disableFly();

}
