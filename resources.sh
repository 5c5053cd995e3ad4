#!/usr/bin/env bash
# Run by Maven (generate-sources) with the android-all jar to link against: puts each AAR's
# classes into target/classes and builds the resources with aapt2 into target/app.apk (with the
# assets) and the R classes into target/generated-sources/r.
set -e
t=target cap=node_modules/@capacitor/android/capacitor/src/main
rm -rf $t/aar $t/generated-sources/r
mkdir -p $t/aar $t/classes $t/generated-sources/r
inputs=() pkgs=(com.getcapacitor.android)
for a in $t/aars/*.aar; do
    d=$t/aar/$(basename $a .aar)
    unzip -qo $a -d $d
    [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $t/classes
    [ -n "$(ls -A $d/res 2>/dev/null)" ] || continue
    aapt2 compile --dir $d/res -o $d.zip
    inputs+=(-R $d.zip)
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
    # These two R classes are committed in src/main/java.
    case $p in androidx.cardview|androidx.coordinatorlayout) ;; *) pkgs+=($p) ;; esac
done
aapt2 compile --dir $cap/res -o $t/aar/capacitor.zip
aapt2 compile --dir src/main/res -o $t/aar/app.zip
# The committed R classes keep their ids: pin them (styleables aside).
awk '/ class /{t=$5} t!="styleable" && /static final int/{n=$5; if (t=="style") gsub("_", ".", n);
    printf "ch.torronia.immoapp:%s/%s = 0x%08x\n", t, n, $7}' src/main/java/androidx/*/R.java > $t/ids.txt
aapt2 link -I "$1" --manifest src/main/AndroidManifest.xml -o $t/app.apk --java $t/generated-sources/r \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" --stable-ids $t/ids.txt --auto-add-overlay \
    "${inputs[@]}" -R $t/aar/capacitor.zip $t/aar/app.zip -A $cap/assets -A src/main/assets
