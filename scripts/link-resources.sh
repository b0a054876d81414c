#!/usr/bin/env bash
# Links src/main/res with the unpacked AARs' res (libs/target/aar) by Debian's aapt:
# R for the app and for each library package whose classes use one, and the resource APK
# with the test_config.properties that Robolectric's binary resources mode reads.
set -euo pipefail
cd "$(dirname "$0")/.."
AAR=libs/target/aar
OUT=${OUT:-target}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
# committed R classes stay as written; the support library's resources are not linked
SKIP_PACKAGES="com.project.movement androidx.cardview com.download.library com.github.gzuliyujiang.logger"
SKIP_AARS="support-compat support-fragment monitor espresso-idling-resource"
res_args=(-S src/main/res)
packages=()
for dir in "$AAR"/*/; do
  name=$(basename "$dir")
  case " $SKIP_AARS " in *" $name "*) continue;; esac
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res="$dir/res"
    if grep -rqs '<id ' "$res"; then   # aapt v1 knows <item type="id">, not the newer <id> tag
      res="$OUT/aar-res/$name"; rm -rf "$res"; mkdir -p "$res"; cp -r "$dir/res/." "$res"
      grep -rls '<id ' "$res" | xargs sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g'
    fi
    res_args+=(-S "$res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  case " $SKIP_PACKAGES " in *" $pkg "*) continue;; esac
  [ -s "$dir/R.txt" ] && packages+=("$pkg")
done
mkdir -p "$OUT/generated-sources/r" "$OUT/generated-test-resources/aapt/com/android/tools"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res_args[@]}" -I "$FRAMEWORK" \
  -J "$OUT/generated-sources/r" --extra-packages "$extra" \
  -F "$OUT/resources.ap_"
cat > "$OUT/generated-test-resources/aapt/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$PWD/$OUT/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.project.movement
PROPS
