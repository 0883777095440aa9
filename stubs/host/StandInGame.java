// Stand-in for the host game (not Minecraft or Forge): loads the mod as Forge does and runs a singleplayer game, client and integrated server in this process.
package host;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.locks.LockSupport;
import java.util.stream.Stream;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.registries.RegisterEvent;

public class StandInGame {
    // A frame's camera and fog before the mods change them: looking ahead under a clear sky.
    private static final float YAW = 0.0F, PITCH = 0.0F, RED = 0.7F, GREEN = 0.8F, BLUE = 1.0F;
    private static boolean loaded;

    public final MinecraftServer server = new MinecraftServer();
    public ViewportEvent.ComputeCameraAngles camera;
    public ViewportEvent.ComputeFogColor fog;

    public StandInGame() throws Exception {
        loadMods();
    }

    // Once per process: the @Mod class among the classes beside META-INF/mods.toml is constructed, each
    // @Mod.EventBusSubscriber class joins the bus it names on the dists it names, then registries fill.
    private static synchronized void loadMods() throws Exception {
        if (loaded) return;
        loaded = true;
        ClassLoader loader = StandInGame.class.getClassLoader();
        Path root = Path.of(loader.getResource("META-INF/mods.toml").toURI()).getParent().getParent();
        List<Class<?>> classes;
        try (Stream<Path> files = Files.walk(root)) {
            classes = files.map(file -> root.relativize(file).toString()).filter(name -> name.endsWith(".class"))
                    .<Class<?>>map(name -> load(name.substring(0, name.length() - 6).replace(File.separatorChar, '.'), loader))
                    .toList();
        }
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        for (Class<?> type : classes) {
            if (type.isAnnotationPresent(Mod.class)) type.getConstructor().newInstance();
        }
        // Subscribers join whatever their modid, unlike Forge, which registers only the ones of
        // the mod being loaded.
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && Arrays.asList(subscriber.value()).contains(FMLEnvironment.dist)) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
            }
        }
        modBus.post(new RegisterEvent());
    }

    private static Class<?> load(String name, ClassLoader loader) {
        try {
            return Class.forName(name, false, loader);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public void start() {
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.m_129892_().m_82094_()));
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(server));
    }

    // NAME@X,Y,Z or NAME@X,Y,Z,OPLEVEL; the op level is 0 when left out.
    public ServerPlayer join(String spec) {
        String[] parts = spec.split("@", 2);
        String[] numbers = parts[1].split(",");
        ServerPlayer player = new ServerPlayer(server.m_129783_(), parts[0], Double.parseDouble(numbers[0]),
                Double.parseDouble(numbers[1]), Double.parseDouble(numbers[2]),
                numbers.length > 3 ? Integer.parseInt(numbers[3]) : 0);
        server.m_6846_().m_11314_().add(player);
        MinecraftServer.log(player.name + " joined at " + player.m_20183_() + ", op level " + player.opLevel);
        return player;
    }

    /**
     * Each tick here also renders exactly one client frame; in Minecraft the client draws frames
     * at its own rate.
     */
    public void tick() {
        MinecraftServer.tickCount++;
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, server));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, server));
        frame();
    }

    // One client frame: the work that packets queued runs, then the camera and the fog are computed.
    public void frame() {
        for (Runnable work; (work = NetworkEvent.CLIENT_WORK.poll()) != null; ) work.run();
        // Camera and fog start each frame from fixed values, whereas Minecraft derives them from
        // the player's view and the sky.
        camera = new ViewportEvent.ComputeCameraAngles(YAW, PITCH);
        fog = new ViewportEvent.ComputeFogColor(RED, GREEN, BLUE);
        MinecraftForge.EVENT_BUS.post(camera);
        MinecraftForge.EVENT_BUS.post(fog);
        boolean changed = camera.getYaw() != YAW || camera.getPitch() != PITCH
                || fog.getRed() != RED || fog.getGreen() != GREEN || fog.getBlue() != BLUE;
        if (changed && MinecraftServer.tickCount % 20 == 0) {
            MinecraftServer.log(String.format("client: fog %.2f %.2f %.2f, camera yaw %+.2f pitch %+.2f",
                    fog.getRed(), fog.getGreen(), fog.getBlue(), camera.getYaw(), camera.getPitch()));
        }
    }

    // A line of input: "NAME /command" runs as that player, "NAME text" is chat, anything else is the console's.
    public void type(String line) {
        String[] words = line.trim().split(" +", 2);
        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            if (words.length == 2 && player.name.equals(words[0])) {
                if (words[1].startsWith("/")) server.m_129892_().m_230957_(new CommandSourceStack(server, player), words[1]);
                else MinecraftServer.log("<" + player.name + "> " + words[1]);
                return;
            }
        }
        if (!line.isBlank()) server.m_129892_().m_230957_(server.m_129893_(), line.trim());
    }

    // Arguments: [--tps N] and the players who join. Standard input is chat and console; "stop" or its end stops.
    public static void main(String[] args) throws Exception {
        StandInGame game = new StandInGame();
        game.start();
        int tps = 20;
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--tps")) tps = Integer.parseInt(args[++i]);
            else game.join(args[i]);
        }
        BlockingQueue<String> input = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) input.add(line);
            } catch (IOException e) {
                MinecraftServer.log("input closed: " + e.getMessage());
            }
            input.add("stop");
        });
        reader.setDaemon(true);
        reader.start();
        long period = 1_000_000_000L / tps;
        long next = System.nanoTime();
        while (true) {
            for (String line; (line = input.poll()) != null; ) {
                if (line.trim().equals("stop")) {
                    MinecraftServer.log("stopping");
                    return;
                }
                game.type(line);
            }
            game.tick();
            next += period;
            LockSupport.parkNanos(next - System.nanoTime());
        }
    }
}
