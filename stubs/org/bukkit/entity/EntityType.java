// Stand-in of the Bukkit API's EntityType: the six types the plug-in names.
package org.bukkit.entity;

public enum EntityType { ZOMBIE, SKELETON, SPIDER, CREEPER, ENDERMAN, PLAYER }
