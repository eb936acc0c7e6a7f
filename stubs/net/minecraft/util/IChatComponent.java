// Stand-in for the game's chat component interface, with its gson-based JSON reader.
package net.minecraft.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import net.minecraft.event.ClickEvent;
import net.minecraft.event.HoverEvent;

public interface IChatComponent extends Iterable<IChatComponent> {
    ChatStyle func_150256_b();

    IChatComponent func_150257_a(IChatComponent sibling);

    String func_150261_e();

    String func_150260_c();

    String func_150254_d();

    class Serializer {
        public static IChatComponent func_150699_a(String json) {
            return read(new JsonParser().parse(json));
        }

        private static IChatComponent read(JsonElement json) {
            if (json.isJsonPrimitive()) {
                return new ChatComponentText(json.getAsString());
            }
            if (json.isJsonArray()) {
                IChatComponent component = null;
                for (JsonElement element : json.getAsJsonArray()) {
                    IChatComponent next = read(element);
                    if (component == null) {
                        component = next;
                    } else {
                        component.func_150257_a(next);
                    }
                }
                return component;
            }
            // An object without a text key throws here, while the game's reader also builds
            // translated components from a translate key and its with arguments.
            if (!json.isJsonObject() || !json.getAsJsonObject().has("text")) {
                throw new JsonParseException("Don't know how to turn " + json + " into a Component");
            }
            JsonObject object = json.getAsJsonObject();
            IChatComponent component = new ChatComponentText(object.get("text").getAsString());
            ChatStyle style = component.func_150256_b();
            if (object.has("color")) {
                // valueOf throws IllegalArgumentException for an unknown colour name, while the
                // game's reader gives null and leaves the colour unset.
                style.color = EnumChatFormatting.valueOf(object.get("color").getAsString().toUpperCase());
            }
            for (EnumChatFormatting format : ChatStyle.FLAGS) {
                String key = format == EnumChatFormatting.UNDERLINE ? "underlined" : format.name().toLowerCase();
                if (object.has(key)) {
                    style.flags.put(format, object.get(key).getAsBoolean());
                }
            }
            if (object.has("clickEvent")) {
                JsonObject click = object.getAsJsonObject("clickEvent");
                // An unknown action name or a missing value throws here, while the game's reader
                // skips the event; the same holds for the hover event below.
                style.func_150241_a(new ClickEvent(ClickEvent.Action.valueOf(click.get("action").getAsString().toUpperCase()), click.get("value").getAsString()));
            }
            if (object.has("hoverEvent")) {
                JsonObject hover = object.getAsJsonObject("hoverEvent");
                style.func_150209_a(new HoverEvent(HoverEvent.Action.valueOf(hover.get("action").getAsString().toUpperCase()), read(hover.get("value"))));
            }
            if (object.has("extra")) {
                JsonArray extra = object.getAsJsonArray("extra");
                for (JsonElement element : extra) {
                    component.func_150257_a(read(element));
                }
            }
            return component;
        }
    }
}
