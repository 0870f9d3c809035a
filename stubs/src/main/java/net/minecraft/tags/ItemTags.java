// Stand-in for the host's ItemTags with the host's tag loading: members come from data/<namespace>/tags/items/<name>.json on the classpath.
package net.minecraft.tags;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class ItemTags {
    /** ARROWS */
    public static final TagKey<Item> f_13161_ = new TagKey<>(Registries.ITEM, new ResourceLocation("minecraft", "arrows"));

    private static final Pattern ENTRY = Pattern.compile("\"([a-z0-9_.-]+:[a-z0-9_/.-]+)\"");
    private static final Map<TagKey<Item>, Set<ResourceLocation>> LOADED = new HashMap<>();

    public static boolean contains(TagKey<Item> tag, Item item) {
        return LOADED.computeIfAbsent(tag, ItemTags::load).contains(BuiltInRegistries.ITEM.getKey(item));
    }

    private static Set<ResourceLocation> load(TagKey<Item> tag) {
        Set<ResourceLocation> members = new HashSet<>();
        String path = "data/" + tag.location().getNamespace() + "/tags/items/" + tag.location().getPath() + ".json";
        try {
            Enumeration<URL> files = ItemTags.class.getClassLoader().getResources(path);
            while (files.hasMoreElements()) {
                try (InputStream in = files.nextElement().openStream()) {
                    // Every quoted namespaced id in each file joins the set; #tag entries and
                    // replace are not handled here as the host's loader does.
                    Matcher matcher = ENTRY.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                    while (matcher.find()) members.add(new ResourceLocation(matcher.group(1)));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Couldn't read tag " + path, e);
        }
        return members;
    }
}
