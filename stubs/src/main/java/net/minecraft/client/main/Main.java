// Stand-in for the game itself (Minecraft with Forge and JEI), which cannot be fetched here: it finds the mod by its
// annotations, loads it, runs an integrated server and one local client in this process, and turns each typed line into
// the calls the game would make. What the game would show is printed.
package net.minecraft.client.main;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.ElderGuardian;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * Drives the mod without the game: start finds classes marked Mod, EventBusSubscriber or JeiPlugin
 * in class path directories, builds each mod, registers each subscriber on the bus it names, posts
 * registry and setup events on the mod bus, runs JEI plugins, then starts a server, a client level
 * and the logged-in player Dev. Each line from standard input goes through handle, which runs one
 * verb or slash command for Dev, then posts one server tick and prints queued chat, screen, sound
 * and world output. Unlike Minecraft's own entry point, it opens no window, and time moves only as
 * lines are handled.
 */
public class Main {
    private final Path gameDir;
    private final long seed;
    private final PrintStream out;
    private final Map<String, ServerPlayer> players = new LinkedHashMap<>();
    private final List<String> jeiPages = new ArrayList<>();
    private MinecraftServer server;
    private Minecraft minecraft;
    private ServerPlayer dev;
    private CommandDispatcher<CommandSourceStack> commands;
    private int mouseX = -1, mouseY = -1;
    private int shownEntities;
    private boolean running = true;

    public Main(Path gameDir, long seed, PrintStream out) {
        this.gameDir = gameDir;
        this.seed = seed;
        this.out = out;
    }

    public static void main(String[] args) throws IOException {
        System.setProperty("org.slf4j.simpleLogger.defaultLogLevel", "info");
        System.setProperty("org.slf4j.simpleLogger.logFile", "System.out");
        Path gameDir = Path.of("run");
        for (int i = 0; i + 1 < args.length; i++) {
            if (args[i].equals("--gameDir")) gameDir = Path.of(args[++i]);
        }
        Main game = new Main(gameDir, new Random().nextLong(), System.out);
        game.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; game.running && (line = in.readLine()) != null; ) {
            game.handle(line);
        }
        game.stop();
    }

    public MinecraftServer server() { return server; }
    public ServerPlayer dev() { return dev; }

    public void start() {
        FMLPaths.setGameDir(gameDir);
        print("[host] game directory " + gameDir.toAbsolutePath().normalize() + ", config in " + FMLPaths.CONFIGDIR.get());
        List<Class<?>> classes = scan();
        List<String> namespaces = new ArrayList<>(List.of("minecraft"));
        classes.stream().filter(c -> c.isAnnotationPresent(Mod.class)).forEach(c -> namespaces.add(c.getAnnotation(Mod.class).value()));
        Language.load(namespaces);
        print("[host] vanilla items " + ForgeRegistries.ITEMS.getKey(Items.f_41852_) + " and " + (ForgeRegistries.ITEMS.getValues().size() - 1)
                + " more, blocks " + ForgeRegistries.BLOCKS.getKey(Blocks.AIR));

        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        for (Class<?> type : classes) {
            if (type.isAnnotationPresent(Mod.class)) {
                print("[host] loading mod " + type.getAnnotation(Mod.class).value() + " (" + type.getName() + ")");
                newInstance(type);
            }
        }
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null) (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
        }
        // Only these five registries get a RegisterEvent, one after another on the mod bus, while
        // Forge fires it for every registry.
        List.of(ForgeRegistries.SOUND_EVENTS, ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS, ForgeRegistries.BLOCK_ENTITY_TYPES,
                ForgeRegistry.of(Registries.f_279569_)).forEach(registry -> modBus.post(new RegisterEvent(registry)));
        modBus.post(new FMLCommonSetupEvent());
        for (Class<?> type : classes) {
            if (type.isAnnotationPresent(JeiPlugin.class)) {
                IModPlugin plugin = (IModPlugin) newInstance(type);
                plugin.registerRecipeCatalysts(new IRecipeCatalystRegistration() { });
                // Information pages are kept as plain text lines for the jei verb to print,
                // instead of being shown in a JEI window.
                plugin.registerRecipes(new IRecipeRegistration() {
                    @Override
                    public <T> void addIngredientInfo(T ingredient, IIngredientType<T> type, Component... description) {
                        String name = ingredient instanceof ItemStack stack ? stack.m_41786_().getString() : String.valueOf(ingredient);
                        jeiPages.add(name + ": " + Arrays.stream(description).map(Component::getString).collect(Collectors.joining(" ")));
                    }
                });
                print("[host] JEI plugin " + plugin.getPluginUid() + " registered");
            }
        }

        server = new MinecraftServer(RandomSource.create(seed));
        ServerLifecycleHooks.setCurrentServer(server);
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(server));
        // The dispatcher starts empty, so it holds only commands that listeners register, whereas
        // in the game the vanilla commands are already present when this event fires.
        commands = new CommandDispatcher<>();
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands));
        print("[host] server started");
        minecraft = new Minecraft();
        minecraft.f_91073_ = new ClientLevel(server.overworld());
        dev = new ServerPlayer(server, "Dev");
        dev.abilities.opLevel = 4;
        dev.setPos(0.5, 64, -1.5);
        players.put("Dev", dev);
        login(dev);
        flush();
    }

    public void stop() {
        if (server.m_6846_().getPlayers().contains(dev)) logout(dev);
        flush();
        print("[host] stopped");
    }

    public void handle(String line) {
        if (line.isBlank()) return;
        print("> " + line);
        String[] w = line.trim().split("\\s+");
        // Only usage and number errors are caught and printed; any other exception leaves main and
        // ends the run.
        try {
            run(line.stripLeading(), w);
        } catch (UsageException | NumberFormatException e) {
            print("[error] " + e.getMessage());
        }
        // After quit no tick or flush runs; otherwise each line, failed or not, ends with one more
        // tick and a flush.
        if (running) {
            tick();
            flush();
        }
    }

    private void run(String line, String[] w) {
        switch (w[0]) {
            case "inv" -> {
                for (int slot = 0; slot < dev.m_150109_().m_6643_(); slot++) {
                    ItemStack stack = dev.m_150109_().m_8020_(slot);
                    if (!stack.m_41619_()) print("slot " + slot + (slot == dev.m_150109_().selected ? " (held)" : "") + ": " + describe(stack));
                }
                print("[inventory] " + (dev.m_150109_().f_35974_.stream().allMatch(ItemStack::m_41619_) ? "empty" : "end"));
            }
            case "hold" -> {
                int slot = number(w, 1);
                if (slot < 0 || slot > 8) throw new UsageException("hold takes a hotbar slot from 0 to 8");
                dev.m_150109_().selected = slot;
            }
            case "mode" -> {
                if (!List.of("creative", "survival").contains(arg(w, 1))) throw new UsageException("mode takes creative or survival");
                dev.abilities.instabuild = w[1].equals("creative");
            }
            case "perm" -> dev.abilities.opLevel = number(w, 1);
            case "size" -> {
                minecraft.guiWidth = number(w, 1);
                minecraft.guiHeight = number(w, 2);
                if (minecraft.screen != null) minecraft.screen.init(minecraft, minecraft.guiWidth, minecraft.guiHeight);
            }
            case "use" -> {
                LocalPlayer local = local();
                // The held item is used on the client copy first and then on the server player;
                // only a server result that is a different stack replaces the held one.
                local.m_21120_(InteractionHand.MAIN_HAND).m_41720_().m_7203_(minecraft.f_91073_, local, InteractionHand.MAIN_HAND);
                InteractionResultHolder<ItemStack> result = dev.m_21120_(InteractionHand.MAIN_HAND).m_41720_()
                        .m_7203_(server.overworld(), dev, InteractionHand.MAIN_HAND);
                if (result.getObject() != dev.m_21120_(InteractionHand.MAIN_HAND)) dev.setItemInHand(result.getObject());
            }
            case "useon" -> {
                LocalPlayer local = local();
                BlockPos pos = pos(w, 1);
                // Sneaking is set on both players only for this call and cleared afterwards, so
                // later verbs act unsneaking.
                boolean sneak = w.length > 4 && w[4].equals("sneak");
                local.setShiftKeyDown(sneak);
                dev.setShiftKeyDown(sneak);
                local.m_21120_(InteractionHand.MAIN_HAND).m_41720_().m_6225_(new UseOnContext(minecraft.f_91073_, local, InteractionHand.MAIN_HAND, pos));
                dev.m_21120_(InteractionHand.MAIN_HAND).m_41720_().m_6225_(new UseOnContext(server.overworld(), dev, InteractionHand.MAIN_HAND, pos));
                local.setShiftKeyDown(false);
                dev.setShiftKeyDown(false);
            }
            case "useblock" -> {
                LocalPlayer local = local();
                BlockPos pos = pos(w, 1);
                BlockState state = server.overworld().m_8055_(pos);
                state.m_60734_().m_6227_(state, minecraft.f_91073_, pos, local, InteractionHand.MAIN_HAND, new BlockHitResult(pos));
                state.m_60734_().m_6227_(state, server.overworld(), pos, dev, InteractionHand.MAIN_HAND, new BlockHitResult(pos));
            }
            case "break" -> {
                local();
                BlockPos pos = pos(w, 1);
                ServerLevel level = server.overworld();
                BlockState state = level.m_8055_(pos);
                if (state.isAir()) throw new UsageException("there is no block at " + pos);
                state.m_60734_().m_5707_(level, pos, state, dev);
                level.m_46961_(pos, false);
            }
            case "screen" -> showScreen();
            case "click" -> {
                String label = line.substring(line.indexOf(' ') + 1);
                AbstractWidget widget = screen().widgets().stream()
                        .filter(wd -> wd.f_93624_ && plain(wd.getMessage().getString()).contains(label)).findFirst()
                        .orElseThrow(() -> new UsageException("no visible widget with '" + label + "'"));
                mouseX = widget.x + widget.width / 2;
                mouseY = widget.y + widget.height / 2;
                screen().m_6375_(mouseX, mouseY, 0);
            }
            case "clickat" -> {
                mouseX = number(w, 1);
                mouseY = number(w, 2);
                screen().m_6375_(mouseX, mouseY, w.length > 3 && w[3].equals("right") ? 1 : 0);
            }
            case "scroll" -> {
                mouseX = number(w, 1);
                mouseY = number(w, 2);
                screen().m_6050_(mouseX, mouseY, Double.parseDouble(arg(w, 3)));
            }
            case "key" -> screen().m_7933_(number(w, 1), 0, 0);
            case "type" -> {
                int n = number(w, 1);
                List<EditBox> boxes = screen().widgets().stream().filter(EditBox.class::isInstance).map(EditBox.class::cast).toList();
                if (n < 1 || n > boxes.size()) throw new UsageException("the screen has " + boxes.size() + " edit boxes");
                String[] parts = line.split("\\s+", 3);
                boxes.get(n - 1).m_94144_(parts.length > 2 ? parts[2] : "");
            }
            case "suggest" -> {
                String partial = line.substring(Math.min(line.length(), "suggest ".length()));
                partial = partial.startsWith("/") ? partial.substring(1) : partial;
                print("[suggest] " + String.join(", ", commands.getCompletionSuggestions(partial, source()).join().getList()));
            }
            case "wait" -> {
                // Seconds become ticks at 20 per second: wait 1.5 gives 30 ticks, each after a 50
                // ms sleep and one render of the open screen, where the game renders frames apart
                // from ticks.
                long ticks = Math.round(Double.parseDouble(arg(w, 1)) * 20);
                for (long t = 0; t < ticks; t++) {
                    sleep();
                    if (minecraft.screen != null) minecraft.screen.m_88315_(new GuiGraphics(), mouseX, mouseY, 1.0f);
                    tick();
                    flush();
                }
            }
            case "tooltip" -> {
                ItemStack stack = dev.m_21120_(InteractionHand.MAIN_HAND);
                List<Component> lines = new ArrayList<>();
                stack.m_41720_().m_7373_(stack, minecraft.f_91073_, lines, TooltipFlag.NORMAL);
                print("[tooltip] " + stack.m_41786_().getString() + style(stack.m_41786_()));
                lines.forEach(l -> print("  " + l.getString()));
            }
            case "tab" -> ForgeRegistry.<CreativeModeTab>of(Registries.f_279569_).getValues().forEach(tab -> {
                print("[tab] " + tab.getDisplayName().getString() + " (icon " + tab.getIconItem().m_41786_().getString() + ")");
                tab.buildContents(new CreativeModeTab.ItemDisplayParameters(dev.m_20310_(2))).forEach(s -> print("  " + describe(s)));
            });
            case "jei" -> jeiPages.forEach(page -> print("[jei] " + page));
            case "loot" -> {
                ResourceLocation id = new ResourceLocation(arg(w, 1));
                // The table starts empty instead of being read from data, so the pools printed are
                // only those listeners add.
                LootTable table = new LootTable();
                MinecraftForge.EVENT_BUS.post(new LootTableLoadEvent(id, table));
                print("[loot] " + id + ": " + (table.getPools().isEmpty() ? "no pools added" : table.getPools().size() + " pool(s) added"));
                table.getPools().forEach(pool -> print("  " + pool));
            }
            case "kill" -> {
                int times = w.length > 2 ? number(w, 2) : 1;
                for (int i = 0; i < times; i++) kill(arg(w, 1));
            }
            case "join" -> {
                ServerPlayer other = players.computeIfAbsent(arg(w, 1), name -> new ServerPlayer(server, name));
                if (other != dev && !server.m_6846_().getPlayers().contains(other)) login(other);
            }
            case "logout" -> {
                if (!server.m_6846_().getPlayers().contains(dev)) throw new UsageException("Dev is not logged in");
                logout(dev);
            }
            case "login" -> {
                if (server.m_6846_().getPlayers().contains(dev)) throw new UsageException("Dev is already logged in");
                login(dev);
            }
            case "quit" -> running = false;
            default -> {
                if (!line.startsWith("/")) throw new UsageException("unknown verb '" + w[0] + "'");
                try {
                    print("[command] result " + commands.execute(line.strip().substring(1), source()));
                } catch (CommandSyntaxException e) {
                    print("[command error] " + e.getMessage());
                }
            }
        }
    }

    private void kill(String mob) {
        ServerLevel level = server.overworld();
        LivingEntity entity = switch (mob) {
            case "zombie" -> new Monster(level) { };
            case "pig" -> new LivingEntity(level) { };
            case "wither" -> new WitherBoss(level);
            case "ender_dragon" -> new EnderDragon(level);
            case "warden" -> new Warden(level);
            case "elder_guardian" -> new ElderGuardian(level);
            default -> throw new UsageException("kill takes zombie, pig, wither, ender_dragon, warden or elder_guardian");
        };
        entity.setPos(dev.m_20185_(), dev.m_20186_(), dev.m_20189_() + 2);
        List<ItemEntity> drops = new ArrayList<>();
        // The drop list starts empty, so only items that listeners add fall; in the game it
        // already holds the mob's own drops.
        MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(entity, new DamageSource(dev), drops));
        drops.forEach(level::m_7967_);
    }

    private void login(ServerPlayer player) {
        server.m_6846_().getPlayers().add(player);
        if (player == dev) {
            server.localPlayer = dev;
            minecraft.f_91074_ = new LocalPlayer(minecraft.f_91073_, dev);
        }
        print("[host] " + player.m_7755_().getString() + " joined the game");
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    private void logout(ServerPlayer player) {
        if (player == dev) minecraft.m_91152_(null);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        server.m_6846_().getPlayers().remove(player);
        if (player == dev) {
            minecraft.f_91074_ = null;
            server.localPlayer = null;
        }
        print("[host] " + player.m_7755_().getString() + " left the game");
    }

    /**
     * Only the two tick events are posted; unlike a game tick, no level or entity is advanced.
     */
    private void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
    }

    private void showScreen() {
        Screen screen = screen();
        GuiGraphics graphics = new GuiGraphics();
        screen.m_88315_(graphics, mouseX, mouseY, 1.0f);
        print("[screen] " + screen.getTitle().getString() + " (" + screen.getClass().getSimpleName() + ") " + screen.f_96543_ + "x" + screen.f_96544_);
        for (AbstractWidget widget : screen.widgets()) {
            print("  widget '" + widget.getMessage().getString() + "' at " + widget.x + "," + widget.y + " " + widget.width + "x"
                    + widget.height + (widget.f_93623_ ? "" : " inactive") + (widget.f_93624_ ? "" : " hidden")
                    + (widget instanceof EditBox box ? " value '" + box.m_94155_() + "'" : ""));
        }
        List<String> labels = screen.widgets().stream()
                .map(widget -> widget instanceof EditBox box ? box.m_94155_() : widget.getMessage().getString()).toList();
        graphics.drawn.stream().filter(text -> !labels.contains(text)).forEach(text -> print("  text: " + text));
    }

    private void flush() {
        minecraft.screenLog.forEach(s -> print("[screen] " + s));
        minecraft.screenLog.clear();
        players.values().forEach(p -> {
            p.messages.forEach(m -> print((p == dev ? "" : "[to " + p.m_7755_().getString() + "] ") + m));
            p.messages.clear();
        });
        minecraft.m_91106_().played.forEach(s -> print("[sound] " + s));
        minecraft.m_91106_().played.clear();
        server.overworld().shown.forEach(this::print);
        server.overworld().shown.clear();
        List<Entity> entities = server.overworld().entities;
        // shownEntities remembers how far the entity list has been printed, so each dropped item
        // is reported once.
        for (; shownEntities < entities.size(); shownEntities++) {
            if (entities.get(shownEntities) instanceof ItemEntity item) {
                print("[world] dropped " + describe(item.getItem()) + " at " + item.m_20185_() + " " + item.m_20186_() + " " + item.m_20189_());
            }
        }
    }

    private static String describe(ItemStack stack) {
        return stack.m_41613_() + "x " + stack.m_41786_().getString() + " (" + ForgeRegistries.ITEMS.getKey(stack.m_41720_())
                + (stack.m_41783_() == null ? "" : " " + stack.m_41783_()) + ")";
    }

    private static String style(Component component) {
        return component instanceof net.minecraft.network.chat.MutableComponent m && !m.getStyle().isEmpty() ? " " + m.getStyle() : "";
    }

    private void print(String text) { out.println(plain(text)); }

    private static String plain(String text) { return text.replaceAll("§.", ""); }

    private CommandSourceStack source() {
        if (!server.m_6846_().getPlayers().contains(dev)) throw new UsageException("Dev is not logged in");
        return new CommandSourceStack(server, dev, dev.abilities.opLevel);
    }

    // Clicks go to an open screen, so Dev can only act on the world with none open.
    private LocalPlayer local() {
        if (minecraft.f_91074_ == null) throw new UsageException("Dev is not logged in");
        if (minecraft.screen != null) throw new UsageException("a screen is open; close it first (key 256)");
        return minecraft.f_91074_;
    }

    private Screen screen() {
        if (minecraft.screen == null) throw new UsageException("no screen is open");
        return minecraft.screen;
    }

    private static String arg(String[] w, int index) {
        if (index >= w.length) throw new UsageException(w[0] + " needs more arguments");
        return w[index];
    }

    private static int number(String[] w, int index) { return Integer.parseInt(arg(w, index)); }

    private static BlockPos pos(String[] w, int index) { return new BlockPos(number(w, index), number(w, index + 1), number(w, index + 2)); }

    private static void sleep() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }

    private static Object newInstance(Class<?> type) {
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot construct " + type.getName(), e);
        }
    }

    private static List<Class<?>> scan() {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        List<Class<?>> found = new ArrayList<>();
        try {
            // Only directory roots are searched, so mod classes inside jars are never found,
            // unlike Forge, which loads mods from jars; classes are loaded without running their
            // static initializers.
            for (URL root : Collections.list(loader.getResources(""))) {
                if (!root.getProtocol().equals("file")) continue;
                Path dir = Path.of(root.toURI());
                try (Stream<Path> files = Files.walk(dir)) {
                    for (Path file : files.filter(f -> f.toString().endsWith(".class")).sorted().toList()) {
                        String name = dir.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".").replaceAll("\\.class$", "");
                        Class<?> type = Class.forName(name, false, loader);
                        if (type.isAnnotationPresent(Mod.class) || type.isAnnotationPresent(Mod.EventBusSubscriber.class)
                                || type.isAnnotationPresent(JeiPlugin.class)) {
                            found.add(type);
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return found;
    }

    private static class UsageException extends RuntimeException {
        UsageException(String message) { super(message); }
    }
}
