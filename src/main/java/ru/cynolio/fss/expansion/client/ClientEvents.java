package ru.cynolio.fss.expansion.client;

import java.util.Random;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import ru.cynolio.fss.expansion.FssExpansionMod;

@Mod.EventBusSubscriber(modid = FssExpansionMod.MODID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ClientEvents {

    /**
     * Persists across frames so the tint eases in and out instead of jumping when the server state
     * changes.
     */
    private static float currentStrength = 0.0F;   // то, что реально применяем
    private static float targetStrength = 0.0F;    // куда стремимся

    private static float pulsePhase = 0.0F;
    private static final Random RANDOM = new Random();

    @SubscribeEvent
    public static void onFogColor(ViewportEvent.ComputeFogColor event) {
        boolean active = ClientEmissionState.isActive();
        float progress = ClientEmissionState.getProgress(); // 0..1

        // Clamp на всякий случай
        if (progress < 0.0F) progress = 0.0F;
        if (progress > 1.0F) progress = 1.0F;

        // Целевое значение:
        // до эмиссии — тянемся к progress,
        // во время эмиссии — к 1.0.
        if (active) {
            targetStrength = 1.0F;
        } else {
            targetStrength = progress;
        }

        // Плавно тянемся к целевому значению
        float lerpSpeed = 0.1F; // чем меньше, тем плавнее/медленнее
        // Each fog callback closes 10% of the gap. Example: from 0 toward 1 gives 0.1, then 0.19,
        // then 0.271. Speed follows the callback rate, not game ticks.
        currentStrength += (targetStrength - currentStrength) * lerpSpeed;

        // Если уровень красноты почти нулевой и эмиссии нет — не лезем в цвет
        if (currentStrength < 0.01F && !active) {
            return;
        }

        // Светло-красный цвет
        float brightR = 1.0F;
        float brightG = 0.25F;
        float brightB = 0.25F;

        // Самый тёмно-красный
        float darkR = 0.3F;
        float darkG = 0.0F;
        float darkB = 0.0F;

        // Интерполяция от светло-красного к тёмно-красному
        float r = brightR * (1.0F - currentStrength) + darkR * currentStrength;
        float g = brightG * (1.0F - currentStrength) + darkG * currentStrength;
        float b = brightB * (1.0F - currentStrength) + darkB * currentStrength;

        // ВО ВРЕМЯ ЭМИССИИ — пульсация
        if (active) {
            // скорость пульсации — подправь phase increment
            pulsePhase += 0.25F;

            // 0..1..0
            float pulse = 0.5F + 0.5F * (float) Math.sin(pulsePhase);

            // насколько сильно подсветка "дёргается"
            float pulseStrength = 0.35F * pulse;

            // pulseStrength runs from 0 to 0.35. It brightens red and cuts green by up to 14% and
            // blue by up to 17.5%.
            r = Math.min(1.0F, r + pulseStrength);
            g = g * (1.0F - pulseStrength * 0.4F);
            b = b * (1.0F - pulseStrength * 0.5F);
        }

        // Клиппинг
        if (r < 0.0F) r = 0.0F;
        if (g < 0.0F) g = 0.0F;
        if (b < 0.0F) b = 0.0F;
        if (r > 1.0F) r = 1.0F;
        if (g > 1.0F) g = 1.0F;
        if (b > 1.0F) b = 1.0F;

        event.setRed(r);
        event.setGreen(g);
        event.setBlue(b);
    }
    @SubscribeEvent
    public static void onCameraShake(ViewportEvent.ComputeCameraAngles event) {
        // Shaking happens only during the emission itself, not during the preparation minute.
        if (!ClientEmissionState.isActive()) return;

        // Маленькая тряска камеры
        float strength = 1.5F; // сила тряски (градусы)
        // A fresh offset is drawn each frame and added to that frame's angles, so it never
        // accumulates. Yaw is within ±1.5° and pitch within ±1.05°.
        float yawShake = (RANDOM.nextFloat() * 2.0F - 1.0F) * strength;
        float pitchShake = (RANDOM.nextFloat() * 2.0F - 1.0F) * strength * 0.7F;

        event.setYaw(event.getYaw() + yawShake);
        event.setPitch(event.getPitch() + pitchShake);
    }
}
