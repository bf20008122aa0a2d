// Stand-in for Minecraft's server.
package net.minecraft.server;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;

/**
 * Returns whichever level it is built with as the overworld, unlike Minecraft's server, which
 * keeps one level per dimension.
 */
public record MinecraftServer(ServerLevel m_129783_, PlayerList m_6846_) {
}
